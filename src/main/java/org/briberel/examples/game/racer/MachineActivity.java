package org.briberel.examples.game.racer;

// Filled by issue 6; until then the match as it is.
public class MachineActivity extends RacerGameActivity {
}
