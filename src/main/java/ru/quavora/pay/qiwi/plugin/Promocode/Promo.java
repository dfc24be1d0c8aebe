/*
 * Reads and writes one promo code's data in the shared promo store, keeping every field under a
 * "promos.<name>" key prefix. A promo is either fixed, which stores an integer reward, or bonus,
 * which stores a fractional bonus. Both kinds store an expiry time in epoch milliseconds and a
 * remaining usage count, all as strings that the getters parse back. The command handler checks
 * exists() before calling the type getters, and expired() and use() delete the entry as a side
 * effect once it lapses or runs out.
 */
package ru.quavora.pay.qiwi.plugin.Promocode;

import ru.quavora.pay.qiwi.plugin.Database.PromocodesData;

public class Promo {



    private String name;
    /**
     * Static and shared with QiwiPlayer, so promo and player records live in one store.
     */
    private static PromocodesData promoDB = PromocodesData.PROMO_DATA;

    public Promo(String promoName) {
        this.name = promoName;
    }

    public boolean exists() {

        return promoDB.isSet("promos." + this.name);

    }

    public void createBonus(double amount, int usages, int expiration) {

        promoDB.write("promos." + this.name + ".type", "bonus");
        promoDB.write("promos." + this.name + ".bonus", String.valueOf(amount));
        promoDB.write("promos." + this.name + ".expirationDate", String.valueOf(1000 * 60 * 60 * 24 * (long) expiration + System.currentTimeMillis())); // Current +  24H * 60M * 60S * 1000MS * expiration count = expiration time
        promoDB.write("promos." + this.name + ".usages", String.valueOf(usages));

    }

    public void createFixed(int amount, int usages, int expiration) {

        promoDB.write("promos." + this.name + ".type", "fixed");
        promoDB.write("promos." + this.name + ".reward", String.valueOf(amount));
        promoDB.write("promos." + this.name + ".expirationDate", String.valueOf(1000 * 60 * 60 * 24 * (long) expiration + System.currentTimeMillis())); // Current +  24H * 60M * 60S * 1000MS * expiration count = expiration time
        promoDB.write("promos." + this.name + ".usages", String.valueOf(usages));

    }

    public boolean isFixed() {

        return promoDB.getString("promos." + this.name + ".type").equals("fixed");

    }

    public boolean isBonus() {

        return promoDB.getString("promos." + this.name + ".type").equals("bonus");

    }

    public String getReward() {

        return promoDB.getString("promos." + this.name + ".reward");

    }

    public String getName() {
        return name;
    }

    public boolean expired() {

        // Removes a lapsed promo as a side effect before reporting it expired.
        if (this.getExpirationDate() < System.currentTimeMillis()) {

            this.remove();
            return true;

        }

        return false;

    }

    public Long getExpirationDate() {

        return Long.parseLong(promoDB.getString("promos." + this.name + ".expirationDate"));
    }

    public void remove() {
        promoDB.write("promos." + this.name, null);
    }

    public double getBonus() {
        return Double.parseDouble(promoDB.getString("promos." + this.name + ".bonus"));
    }

    /**
     * Decrements the stored count: a promo with 1 usage left gives 0 and is removed instead of
     * saved, while 5 becomes 4.
     */
    public void use() {

        int lastUsages = this.getUsages() - 1;

        if (lastUsages <= 0) {

            this.remove();
            return;

        }

        promoDB.write("promos." + this.name + ".usages", String.valueOf(lastUsages));

    }

    public int getUsages() {
        return Integer.parseInt(promoDB.getString("promos." + this.name + ".usages"));

    }

}
