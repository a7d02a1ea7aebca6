/*
 * Immutable venue name and postal address that can only be made through the nested Builder, since
 * the constructor is private. All five fields are fixed once build runs.
 */
package com.sydato.persistence.guide;

/**
 * Where a guide takes place: its venue's name and postal address.
 */
public class Venue {
    private final String street;
    private final String state;
    private final String city;
    private final String name;
    private final String zipcode;

    /**
     * Copies the builder's values; the builder's fields are final too, so one builder yields equal
     * venues each time build is called.
     */
    private Venue(Builder builder) {
        this.street = builder.street;
        this.state = builder.state;
        this.city = builder.city;
        this.name = builder.name;
        this.zipcode = builder.zipcode;
    }

    public String getStreet() {
        return street;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public static class Builder {
        private final String street;
        private final String state;
        private final String city;
        private final String name;
        private final String zipcode;

        /**
         * Arguments come in the order street, state, city, name, zipcode; all are Strings, so
         * passing two in the wrong order still compiles.
         */
        public Builder(String street, String state, String city, String name, String zipcode) {
            this.street = street;
            this.state = state;
            this.city = city;
            this.name = name;
            this.zipcode = zipcode;
        }

        public Venue build() {
            return new Venue(this);
        }
    }
}
