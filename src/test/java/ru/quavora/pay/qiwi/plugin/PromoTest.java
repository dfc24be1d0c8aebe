/*
 * Drives the plug-in by typed lines through the stub server and checks printed replies and the
 * saved promocodes.yml. All tests share one loaded server and file, so each uses its own code
 * names and none depends on test order.
 */
package ru.quavora.pay.qiwi.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ru.quavora.pay.qiwi.plugin.QiwiPlayer.QiwiPlayer;

class PromoTest {

    /**
     * Must match the data folder the stub JavaPlugin derives from plugin.yml, or saved() reads a
     * file the plug-in never writes.
     */
    private static final File DATA = new File("plugins/QiwiPay/promocodes.yml");

    @BeforeAll
    static void startServer() throws ReflectiveOperationException {
        // Deleted before loading so codes from an earlier run cannot leak into these tests.
        DATA.delete();
        Bukkit.load();
    }

    private static String run(String line) {

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The stub prints replies to System.out, so swapping it captures them; finally restores
        // the stream even if a command throws.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));

        try {
            Bukkit.run(line);
        } finally {
            System.setOut(out);
        }

        return printed.toString(StandardCharsets.UTF_8);

    }

    private static YamlConfiguration saved() {
        return YamlConfiguration.loadConfiguration(DATA);
    }

    @Test
    void bannerAndDefaultConfig() {
        assertEquals("[CONSOLE] QiwiPay v 2.4\n[CONSOLE] (C) Sample Dev. All rights reserved.\n", run("console promo"));
        assertTrue(new File("plugins/QiwiPay/config.yml").isFile());
    }

    @Test
    void createFixedAndBonus() {
        // The name is stored upper-cased: gift lands under promos.GIFT.
        assertTrue(run("console promo create fixed gift 50 2 7").startsWith("[CONSOLE] Создан промокод GIFT"));
        assertEquals("50", saved().getString("promos.GIFT.reward"));
        run("console promo create bonus win 25 3 7");
        // A bonus amount is saved as a fraction: 25 becomes 0.25.
        assertEquals("0.25", saved().getString("promos.WIN.bonus"));
        assertTrue(run("console promo create fixed GIFT 1 1 1").contains("уже существует"));
    }

    @Test
    void remove() {
        run("console promo create fixed GONE 5 1 1");
        assertEquals("[CONSOLE] Удалён промокод GONE\n", run("console promo remove gone"));
        assertFalse(saved().isSet("promos.GONE"));
        assertTrue(run("console promo remove gone").contains("не существует"));
    }

    @Test
    void useFixedCodeUntilItsLastUse() {
        run("console promo create fixed PRIZE 50 2 7");
        // The reward runs as a console command the stub does not know, so it shows as a ran line.
        assertTrue(run("Steve promo use prize").endsWith("PRIZE\nCONSOLE ran: eco give Steve 50\n"));
        assertEquals("1", saved().getString("promos.PRIZE.usages"));
        run("Alex promo use prize");
        // With 1 usage left, the second use deletes the code rather than storing 0.
        assertFalse(saved().isSet("promos.PRIZE"));
        assertTrue(run("Bob promo use prize").contains("не существует"));
    }

    @Test
    void useRefused() {
        run("console promo create bonus EXTRA 10 5 7");
        assertTrue(run("Steve promo use extra").contains("бонус к пополнению"));
        run("console promo create fixed OLD 10 5 -1");
        assertTrue(run("Steve promo use old").contains("истёк"));
        run("console promo create fixed FIRST 10 5 7");
        run("console promo create fixed SECOND 10 5 7");
        run("Carl promo use first");
        run("Carl promo use second");
        // A repeat use by Carl is refused and not counted, so FIRST falls only from 5 to 4.
        assertTrue(run("Carl promo use first").contains("уже использовал"));
        assertEquals("4", saved().getString("promos.FIRST.usages"));
    }

    @Test
    void tooFewArgumentsAndNotOp() {
        assertEquals("[CONSOLE] Неверное число аргументов!\n", run("console promo create fixed X 1 1"));
        assertEquals("[CONSOLE] Неверное число аргументов!\n", run("console promo remove"));
        assertEquals("[Steve] Неверное число аргументов!\n", run("Steve promo use"));
        // Steve is not op, so the command returns false and the stub sends the plugin.yml usage.
        assertTrue(run("Steve promo create fixed X 1 1 1").startsWith("[Steve] /promo create"));
        assertFalse(saved().isSet("promos.X"));
    }

    @Test
    void playerBonus() {
        QiwiPlayer player = new QiwiPlayer("Dave");
        player.setBonus(0.25);
        assertEquals(0.25, player.getBonus());
        player.useBonus();
        assertEquals(0, player.getBonus());
    }

}
