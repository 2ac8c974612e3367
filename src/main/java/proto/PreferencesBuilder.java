/*
 * Gathers field values for a PreferencesMessage in instance and hands out that same object from
 * build; built records that it has been handed out.
 */
package proto;

/**
 * Builds a PreferencesMessage; a built message is copied before the next write, so it never changes.
 */
public final class PreferencesBuilder {
    private PreferencesMessage instance = new PreferencesMessage();
    private boolean built;

    public void copyOnWrite() {
        if (this.built) {
            PreferencesMessage built = this.instance;
            this.instance = new PreferencesMessage();
            // built is cleared before mergeFrom, whose own copyOnWrite then does nothing; clearing
            // it afterwards would recurse without end.
            this.built = false;
            mergeFrom(built);
        }
    }

    /**
     * Copies only fields not at their defaults, so a 0 ttl or a false flag in other never clears a
     * value already set: ttl 64 stays after merging a message with ttl 0.
     */
    public PreferencesBuilder mergeFrom(PreferencesMessage other) {
        copyOnWrite();
        if (other.ttl != 0) {
            this.instance.ttl = other.ttl;
        }
        if (other.autostartEnabled) {
            this.instance.autostartEnabled = true;
        }
        if (other.ipv6Enabled) {
            this.instance.ipv6Enabled = true;
        }
        return this;
    }

    public PreferencesBuilder setTtl(int ttl) {
        copyOnWrite();
        this.instance.ttl = ttl;
        return this;
    }

    public PreferencesBuilder setAutostartEnabled(boolean enabled) {
        copyOnWrite();
        this.instance.autostartEnabled = enabled;
        return this;
    }

    public PreferencesBuilder setIpv6Enabled(boolean enabled) {
        copyOnWrite();
        this.instance.ipv6Enabled = enabled;
        return this;
    }

    public PreferencesMessage build() {
        this.built = true;
        // Repeated build calls with no setter in between return the same object.
        return this.instance;
    }
}
