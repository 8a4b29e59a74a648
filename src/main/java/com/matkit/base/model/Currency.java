/*
 * Holds a currency code; toString returns that code, so it prints as the code.
 */
package com.matkit.base.model;

import java.io.Serializable;

public class Currency implements Serializable {
    public final String code;

    public Currency(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}
