package com.lorriza.android.data.customModels.libraryPackageModels.ePub;

import java.util.List;

public class Manifest {
    private List<Item> items;

    /**
     * The list is null until setItems is called.
     */
    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
