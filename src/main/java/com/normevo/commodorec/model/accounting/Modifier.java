package com.normevo.commodorec.model.accounting;

/**
 * A modifier ordered with a check item, with its own quantity and price.
 */
public class Modifier {
    private String modifierName;
    /**
     * Quantity and price are boxed and may be null; Check then shows a blank quantity and a 0.0
     * price.
     */
    private Double quantity;
    private Double price;

    public String getModifierName() {
        return modifierName;
    }

    public Double getQuantity() {
        return quantity;
    }

    public Double getPrice() {
        return price;
    }
}
