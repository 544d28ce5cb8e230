/*
 * The phases a game session can be in.
 */
package com.example.julian.endlessroll.main.game;

public enum GameState {
    RUNNING, PAUSED, GAME_OVER, LEVEL_FINISHED
}
