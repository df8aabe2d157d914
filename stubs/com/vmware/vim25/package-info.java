/**
 * Stand-in for the VMware VI SDK's Axis-generated classes of the same names, written for this
 * build from the module's own calls: plain beans (getters plus the setters a stand-in server
 * uses to fill them), enums whose constants are the wire values, RemoteException-based faults,
 * and the VimPortType / VimServiceLocator entry points.
 */
package com.vmware.vim25;
