package com.google.samuelhajnik.blackjacksimulator.players.settings;

import com.google.samuelhajnik.blackjacksimulator.players.Player;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A named profile of players for the advanced simulation. Concrete, so Gson can rebuild it.
 */
public class PlayersSettings implements Serializable {

	protected String name;
	protected List<Player> players = new ArrayList<Player>();

	public List<Player> getPlayers() {
		return players;
	}

	public void setPlayers(List<Player> players) {
		this.players = players;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
