package app.config;

public final class SecurityConfig {
    private Mode mode;
    private Encoding encoding;
    private Provider provider;

    /**
     * The constructor shares reset's defaults, so a new instance equals a reset one.
     */
    public SecurityConfig() {
        this.reset();
    }

    public void reset() {
        this.mode = Mode.DEFAULT;
        this.encoding = Encoding.DEFAULT;
        this.provider = Provider.DEFAULT;
    }

    /**
     * Only the provider can change. A null value is stored as given.
     */
    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public Encoding getEncoding() {
        return this.encoding;
    }

    public Provider getProvider() {
        return this.provider;
    }

    public Mode getMode() {
        return this.mode;
    }
}
