/*
 * Event constants that Game passes to notifyObservers, so observers can tell what changed.
 */
package model;

public enum ChessEvent {
	GAME_OVER,
	TIMER_TICKED,
	TURN_CHANGED,
	ASK_MOVE,
	GAME_STARTED,
	CHECK,
	GAME_LOADED,
	REDO_MOVE,
	UNDO_MOVE,
	LOADING_GAME,
	MAKE_ANIMATION,
	ANTICHECK,
	MOVE_MADE
}
