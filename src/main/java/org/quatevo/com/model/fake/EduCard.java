/*
 * An empty class with no fields or methods.
 */
package org.quatevo.com.model.fake;

public class EduCard {
}
