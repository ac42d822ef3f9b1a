/*
 * Declares an empty package-private class with no members.
 */
package garneno;

class CustomEvent {
}
