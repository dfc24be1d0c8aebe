/*
 * Tracks per-player promo state in the same store as Promo, under a "player.<lowercased name>"
 * prefix: a pending deposit bonus and a comma-separated list of redeemed promo names.
 */
package ru.quavora.pay.qiwi.plugin.QiwiPlayer;

import org.bukkit.entity.Player;

import ru.quavora.pay.qiwi.plugin.API.SMassiveAPI;
import ru.quavora.pay.qiwi.plugin.Database.PromocodesData;
import ru.quavora.pay.qiwi.plugin.Promocode.Promo;

public class QiwiPlayer {

    private static PromocodesData promoDB = PromocodesData.PROMO_DATA;
    private String name;

    /**
     * Only this constructor calls create(), which writes a name marker if the player has no entry
     * yet.
     */
    public QiwiPlayer(Player p) {

        this.name = p.getName().toLowerCase();

        this.create();

    }

    public QiwiPlayer(String name) {

        this.name = name.toLowerCase();

    }

    public void create() {

        if (this.created()) {
            return;
        }

        promoDB.write("player." + this.name + ".name", this.name);

    }

    private boolean created() {

        return promoDB.isSet("player." + this.name);

    }

    public double getBonus() {

        String bonusString = promoDB.getString("player." + this.name + ".bonus");

        // A missing stored bonus reads as 0.
        if (bonusString == null) {
            return 0;
        }

        return Double.parseDouble(bonusString);

    }

    public void setBonus(double bonus) {

        promoDB.write("player." + this.name + ".bonus", String.valueOf(bonus));

    }

    public void useBonus() {

        promoDB.write("player." + this.name + ".bonus", null);

    }

    public boolean used(Promo promo) {
        // Passes the stored comma-separated list, which is null before any redemption, and the
        // promo name to SMassiveAPI.contain.
        return SMassiveAPI.contain(promoDB.getString("player." + this.name + ".promosUsed"), promo.getName());
    }

    public void use(Promo promo) {

        promo.use();

        String used = promoDB.getString("player." + this.name + ".promosUsed");
        // The first redemption stores just the name, e.g. "SPRING", and later ones append, giving
        // "SPRING,WINTER".
        promoDB.write("player." + this.name + ".promosUsed", used == null ? promo.getName() : used + "," + promo.getName());

    }

}
