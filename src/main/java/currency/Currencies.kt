package currency

import java.util.Currency

/**
 * The ISO 4217 currency codes, as the JDK knows them.
 */
object Currencies {
    val codes: Set<String> = Currency.getAvailableCurrencies().map { it.currencyCode }.toSet()
}
