/*
 * Holds one ModuleResponse that Gson fills from the JSON key business, going by the field name
 * rather than the getModule and setModule names.
 */
package com.lormevan.codepush.http;

public class Model {
    private ModuleResponse business;

    public ModuleResponse getModule() {
        return business;
    }

    public void setModule(ModuleResponse business) {
        this.business = business;
    }

    @Override
    public String toString() {
        return "Model{" +
                "business=" + business +
                '}';
    }
}
