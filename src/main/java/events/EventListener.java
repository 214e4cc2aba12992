package events;

/**
 * Answers of a trivia question report here: onEvent() for a wrong answer, onAnswerSelected(index)
 * with the row's index for the correct one.
 */
public interface EventListener
{
	void onEvent();
	void onAnswerSelected(int id);
}
