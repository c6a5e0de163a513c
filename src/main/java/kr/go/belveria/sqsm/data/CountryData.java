/*
 * Holds a country's display name, the only field the class has.
 */
package kr.go.belveria.sqsm.data;

/**
 * A country as CountryComparator orders it: by its name.
 */
public class CountryData {
    public String name;
}
