/*
 * Plain data holder for one menu entry. It keeps names, ingredient texts, a price with a separate
 * currency string, a comment and a language tag, each read and written through a matching getter
 * and setter with no checks. Its only behavior is compareTo, which orders dishes by menu group, so
 * a sorted list comes out grouped.
 */
package com.siemens.sdk.flow.trm.data.json.fnb;

/**
 * Implements the raw Comparable, so the compiler lets a Dish be compared with any object;
 * compareTo then throws ClassCastException on the cast when the argument is not a Dish.
 */
public class Dish implements Comparable
{
    /**
     * Fields are package-private, so other classes in this package can read and write them without
     * going through the accessors.
     */
    int    id;
    String name;
    String originIngredients;
    String ingredients;
    String description;
    String trimmings;
    String mainDish;
    String menuGroup;
    /**
     * Price is a bare double; the currency is held apart in priceCurrency, and nothing here keeps
     * the two in step.
     */
    double price;
    String priceCurrency;
    String dishComment;
    String language;


    @Override
    public int compareTo(Object o)
    {
        Dish md = (Dish) o;

        // The comparison ignores case, so "Soups" and "soups" give 0, and any two dishes in one
        // group compare equal whatever their names. "Desserts" against "Drinks" gives a negative
        // value because 'e' comes before 'r'. A null menuGroup on either side throws
        // NullPointerException.
        return this.menuGroup.compareToIgnoreCase(md.menuGroup);
    }

    public String getDescription()
    {
        return description;
    }

    public String getDishComment()
    {
        return dishComment;
    }

    public int getId()
    {
        return id;
    }

    public String getIngredients()
    {
        return ingredients;
    }

    public String getLanguage()
    {
        return language;
    }

    public String getMainDish()
    {
        return mainDish;
    }

    public String getMenuGroup()
    {
        return menuGroup;
    }

    public String getName()
    {
        return name;
    }

    public String getOriginIngredients()
    {
        return originIngredients;
    }

    public double getPrice()
    {
        return price;
    }

    public String getPriceCurrency()
    {
        return priceCurrency;
    }

    public String getTrimmings()
    {
        return trimmings;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setDishComment(String dishComment)
    {
        this.dishComment = dishComment;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setIngredients(String ingredients)
    {
        this.ingredients = ingredients;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public void setMainDish(String mainDish)
    {
        this.mainDish = mainDish;
    }

    public void setMenuGroup(String menuGroup)
    {
        this.menuGroup = menuGroup;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setOriginIngredients(String originIngredients)
    {
        this.originIngredients = originIngredients;
    }

    public void setPrice(double price)
    {
        this.price = price;
    }

    public void setPriceCurrency(String priceCurrency)
    {
        this.priceCurrency = priceCurrency;
    }

    public void setTrimmings(String trimmings)
    {
        this.trimmings = trimmings;
    }
}
