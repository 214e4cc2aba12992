package events;

/**
 * Implementations handle both forms: one with no payload, one with an int id.
 */
public interface EventListener
{
	void onEvent();
	void onEvent(int id);
}
