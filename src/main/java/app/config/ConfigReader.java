package app.config;

/**
 * Event posted while the notes page of the productivity dashboard is the page shown.
 */
public final class ConfigReader {
}
