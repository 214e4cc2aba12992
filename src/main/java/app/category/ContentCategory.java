/*
 * A fixed set of six content category constants, with no fields or behavior.
 */
package app.category;

public enum ContentCategory { HABITS, FINANCE, PRODUCTIVITY, JOURNALING, TRIVIA, COMMUNITY }
