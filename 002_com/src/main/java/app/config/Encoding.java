package app.config;

/**
 * A SecurityConfig setting; only its default is used.
 */
public enum Encoding {
    DEFAULT
}
