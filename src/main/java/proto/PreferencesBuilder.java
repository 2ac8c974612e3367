package proto;

import com.google.protobuf.p_2;

/**
 * Builds a PreferencesMessage; a built message is copied before the next write, so it never changes.
 */
public final class PreferencesBuilder extends p_2 {
    private PreferencesMessage instance = new PreferencesMessage();
    private boolean built;

    public void g() {
        if (this.built) {
            PreferencesMessage built = this.instance;
            this.instance = new PreferencesMessage();
            this.built = false;
            d(built);
        }
    }

    @Override
    public PreferencesBuilder d(Object message) {
        PreferencesMessage other = (PreferencesMessage) message;
        g();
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
        g();
        this.instance.ttl = ttl;
        return this;
    }

    public PreferencesBuilder setAutostartEnabled(boolean enabled) {
        g();
        this.instance.autostartEnabled = enabled;
        return this;
    }

    public PreferencesBuilder setIpv6Enabled(boolean enabled) {
        g();
        this.instance.ipv6Enabled = enabled;
        return this;
    }

    public PreferencesMessage a() {
        this.built = true;
        return this.instance;
    }
}
