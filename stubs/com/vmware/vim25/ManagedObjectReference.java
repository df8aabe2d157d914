package com.vmware.vim25;

public class ManagedObjectReference {
    private String type;
    private String _value;

    public ManagedObjectReference() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String get_value() {
        return _value;
    }

    public void set_value(String value) {
        this._value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ManagedObjectReference)) {
            return false;
        }
        ManagedObjectReference m = (ManagedObjectReference) o;
        return java.util.Objects.equals(type, m.type) && java.util.Objects.equals(_value, m._value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(type, _value);
    }

    /** Stable form "type:value"; the module stores it in keys. */
    @Override
    public String toString() {
        return type + ":" + _value;
    }
}
