package org.briberel.examples.game.racer;

// Filled by issue 7; until then the match as it is.
public class OnlineActivity extends RacerGameActivity {
}
