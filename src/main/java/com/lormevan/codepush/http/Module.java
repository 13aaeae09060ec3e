/*
 * Plain data holder with the same fields as ModuleResponse: a version with its address,
 * description and hash, a common package version with separate iOS and Android addresses and
 * hashes, and two flags. Gson and toString work from the field names, so renaming a field changes
 * the JSON key it binds to.
 */
package com.lormevan.codepush.http;

/**
 * Package-private, so only code in this package can create or read it.
 */
class Module {
    private String version;
    private String address;
    private String desc;
    private String hash;
    /**
     * Version of the common package, kept apart from this entry's own version field.
     */
    private String common_version;
    private String common_ios;
    private String common_ios_hash;
    /**
     * Android counterpart of common_ios, paired with common_android_hash below.
     */
    private String common_android;
    private String common_android_hash;
    /**
     * Primitive booleans default to false, so a missing is_force or is_silence key reads as false,
     * never null.
     */
    private boolean is_force;
    private boolean is_silence;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getCommon_version() {
        return common_version;
    }

    public void setCommon_version(String common_version) {
        this.common_version = common_version;
    }

    public String getCommon_ios() {
        return common_ios;
    }

    public void setCommon_ios(String common_ios) {
        this.common_ios = common_ios;
    }

    public String getCommon_ios_hash() {
        return common_ios_hash;
    }

    public void setCommon_ios_hash(String common_ios_hash) {
        this.common_ios_hash = common_ios_hash;
    }

    public String getCommon_android() {
        return common_android;
    }

    public void setCommon_android(String common_android) {
        this.common_android = common_android;
    }

    public String getCommon_android_hash() {
        return common_android_hash;
    }

    public void setCommon_android_hash(String common_android_hash) {
        this.common_android_hash = common_android_hash;
    }

    /**
     * The isIs_ prefix comes from applying the boolean getter pattern to a field already named
     * is_force; Gson ignores these method names.
     */
    public boolean isIs_force() {
        return is_force;
    }

    public void setIs_force(boolean is_force) {
        this.is_force = is_force;
    }

    public boolean isIs_silence() {
        return is_silence;
    }

    public void setIs_silence(boolean is_silence) {
        this.is_silence = is_silence;
    }

    @Override
    public String toString() {
        // Prints every field, addresses and hashes included; a null String shows as the text null
        // inside the quotes.
        return "Module{" +
                "version='" + version + '\'' +
                ", address='" + address + '\'' +
                ", desc='" + desc + '\'' +
                ", hash='" + hash + '\'' +
                ", common_version='" + common_version + '\'' +
                ", common_ios='" + common_ios + '\'' +
                ", common_ios_hash='" + common_ios_hash + '\'' +
                ", common_android='" + common_android + '\'' +
                ", common_android_hash='" + common_android_hash + '\'' +
                ", is_force=" + is_force +
                ", is_silence=" + is_silence +
                '}';
    }
}
