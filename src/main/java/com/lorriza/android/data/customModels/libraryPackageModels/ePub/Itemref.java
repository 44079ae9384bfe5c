package com.lorriza.android.data.customModels.libraryPackageModels.ePub;

/**
 * One spine entry: idref names a manifest item, linear is the attribute as written ("yes", "no").
 */
public class Itemref {
    private final String idref;
    private final String linear;

    public Itemref(String idref, String linear) {
        this.idref = idref;
        this.linear = linear;
    }

    public String getIdref() {
        return idref;
    }

    public String getLinear() {
        return linear;
    }
}
