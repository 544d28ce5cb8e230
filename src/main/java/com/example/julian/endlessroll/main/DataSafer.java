/*
 * Holds a private User field; the constructor sets nothing.
 */
package com.example.julian.endlessroll.main;

import com.example.julian.endlessroll.main.game.User;

public class DataSafer {

    private User user;

    public DataSafer() {

    }
}
