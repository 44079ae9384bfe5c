/*
 * Holds the list of Itemref entries, null until set; toString embeds the list's own string form.
 */
package com.lorriza.android.data.customModels.libraryPackageModels.ePub;

import java.util.List;

public class Spine {
    private List<Itemref> itemrefs;

    public List<Itemref> getItemrefs() {
        return itemrefs;
    }

    public void setItemrefs(List<Itemref> itemrefs) {
        this.itemrefs = itemrefs;
    }

    @Override
    public String toString() {
        return "Spine [itemrefs = " + itemrefs + "]";
    }
}
