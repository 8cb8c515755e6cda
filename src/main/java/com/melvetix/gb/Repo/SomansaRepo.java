/*
 * Response model that exposes one Profile through a getter and has no setter.
 */
package com.melvetix.gb.Repo;

public class SomansaRepo {
    Profile profile;

    public Profile getProfile() {
        return profile;
    }
}
