package app.settings

import android.content.Context
import com.norvelio.weight_loss_calculator.R

object QuoteProvider {

    // Splits "text - author" into the text and the part after the last " - "
    private fun parseQuote(quote: String): Pair<String, String> {
        val quoteWithAuthor = quote.split(" - ").toTypedArray()
        // A quote with no " - " is returned unchanged as both the text and the author.
        val quoteAuthor: String = quoteWithAuthor[quoteWithAuthor.size - 1]
        val quoteStr = quote.replace(" - $quoteAuthor", "")
        return Pair(quoteStr, quoteAuthor)
    }

    // Returns the quote at the stored index and advances the index, wrapping to the start
    fun getNextQuote(context: Context): Pair<String, String> {
        val quotesArray = context.resources.getStringArray(R.array.quotes)
        // This assumes the stored index is already below the array size. The wrap below only
        // guarantees that for the next call.
        val quote = quotesArray[SettingsStore.currentQuoteIndex]
        SettingsStore.currentQuoteIndex += 1
        if (SettingsStore.currentQuoteIndex > quotesArray.size -1) {
            SettingsStore.currentQuoteIndex = 0
        }
        return parseQuote(quote)
    }
}
