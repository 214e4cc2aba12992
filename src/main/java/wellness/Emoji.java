package wellness;

/**
 * A row of EMOJI_STORAGE: a mood emoji and its label.
 */
public final class Emoji {
    public Long id;
    public String label;
    public String emoji;

    public Emoji() {
    }

    public Emoji(Long id, String label, String emoji) {
        this.id = id;
        this.label = label;
        this.emoji = emoji;
    }
}
