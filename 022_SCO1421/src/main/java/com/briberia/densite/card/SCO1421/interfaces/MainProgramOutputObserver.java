package com.briberia.densite.card.SCO1421.interfaces;

/**
 * Observer for changes of the input sent to the main program output.
 */
public interface MainProgramOutputObserver
{
	/**
	 * Carries no value; implementers read the current input back from the model.
	 */
	public void updateInputToOutput();
}
