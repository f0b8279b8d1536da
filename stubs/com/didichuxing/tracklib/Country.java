// Stands in for the track SDK's Country (com.didichuxing.tracklib): a country code.
package com.didichuxing.tracklib;

public class Country {
    private final String value;

    public Country(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
