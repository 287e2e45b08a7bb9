/*
 * A read-only view of one item ordered on an open check: its name, quantity, price and modifiers,
 * all exposed through getters.
 */
package com.normevo.commodorec.model.newdesign.openchecks;

import com.normevo.commodorec.model.accounting.Modifier;
import java.util.ArrayList;

/**
 * An item ordered on an open check, with its modifiers.
 */
public class MemberCheckItem {
    private String name;
    /**
     * Boxed Double, so quantity and price can be null; unboxing a null one into a double throws
     * NullPointerException.
     */
    private Double quantity;
    private Double price;
    private ArrayList<Modifier> modifiers;

    public String getName() {
        return name;
    }

    public Double getQuantity() {
        return quantity;
    }

    public Double getPrice() {
        return price;
    }

    public ArrayList<Modifier> getModifiers() {
        return modifiers;
    }
}
