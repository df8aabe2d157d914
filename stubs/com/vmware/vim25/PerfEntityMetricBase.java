package com.vmware.vim25;

/**
 * Has no entity field, unlike the vim25 SDK class.
 */
public class PerfEntityMetricBase {

    public PerfEntityMetricBase() {
    }
}
