/*
 * Immutable value holding a default TTL, a saved TTL, and the autostart and IPv6 flags; equality,
 * hashing and the text form use all four fields.
 */
package settings;

import hashing.HashMix;

public final class UserPreferences {
    public final int defaultTtl;
    public final int savedTtl;
    public final boolean autostartEnabled;
    public final boolean ipv6Enabled;

    public UserPreferences(int defaultTtl, int savedTtl, boolean autostartEnabled, boolean ipv6Enabled) {
        this.defaultTtl = defaultTtl;
        this.savedTtl = savedTtl;
        this.autostartEnabled = autostartEnabled;
        this.ipv6Enabled = ipv6Enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserPreferences)) {
            return false;
        }
        UserPreferences userPreferences = (UserPreferences) obj;
        // Two instances are equal only when all four fields match, consistent with hashCode, which
        // mixes the same fields.
        return this.defaultTtl == userPreferences.defaultTtl && this.savedTtl == userPreferences.savedTtl && this.autostartEnabled == userPreferences.autostartEnabled && this.ipv6Enabled == userPreferences.ipv6Enabled;
    }

    @Override
    public final int hashCode() {
        // defaultTtl, savedTtl and autostartEnabled are folded in that order with factor 31
        // through HashMix, and ipv6Enabled's hash is added last.
        return Boolean.hashCode(this.ipv6Enabled) + HashMix.mixBoolean(HashMix.mixInt(this.savedTtl, Integer.hashCode(this.defaultTtl) * 31, 31), 31, this.autostartEnabled);
    }

    @Override
    public final String toString() {
        // Produces text such as UserPreferences(defaultTtl=64, savedTtl=64,
        // autostartEnabled=false, ipv6Enabled=true).
        StringBuilder sb = new StringBuilder("UserPreferences(defaultTtl=");
        sb.append(this.defaultTtl);
        sb.append(", savedTtl=");
        sb.append(this.savedTtl);
        sb.append(", autostartEnabled=");
        sb.append(this.autostartEnabled);
        sb.append(", ipv6Enabled=");
        sb.append(this.ipv6Enabled);
        sb.append(")");
        return sb.toString();
    }
}
