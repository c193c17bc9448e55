package com.baidu.location;

/** Stand-in for the Baidu location SDK's Address (not served here): the located city. */
public class Address {

    public final String city;

    public Address(String city) {
        this.city = city;
    }
}
