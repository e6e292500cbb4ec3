/*
 * Holds a caller-chosen name and players, added by addAll to the inherited list, which must
 * already be non-null.
 */
package com.google.samuelhajnik.blackjacksimulator.players.settings;

import com.google.samuelhajnik.blackjacksimulator.players.Player;

import java.util.List;

public class UserPlayersSettings extends PlayersSettings {
    public UserPlayersSettings(String name, List<Player> players) {
        this.name = name;
        this.players.addAll(players);
    }
}
