package com.rendador.yjc.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * Manufacturer names for the screen filter.
 */
public class ManufactorItem implements Serializable {
    private List<String> manufacturers;

    public List<String> getManufacturers() {
        return manufacturers;
    }
}
