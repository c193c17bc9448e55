package com.hikvision.common.generic;

/**
 * An item together with a modifier the screen keeps for it, such as a record and its checked
 * flag.
 */
public class ModifierData<D, M> {

    private final D data;

    private M mod;

    public ModifierData(D data, M mod) {
        this.data = data;
        this.mod = mod;
    }

    public D getData() {
        return data;
    }

    public M getMod() {
        return mod;
    }

    public void setMod(M mod) {
        this.mod = mod;
    }
}
