/*
 * Writes a small invoice PDF into the app's external documents folder and then hands it to another
 * app. saveAndView and saveAndShare build the same file name, attach a PdfWriter to a stream on
 * that file and call buildDocument. buildDocument opens the document, adds a header, a three-row
 * table, the user's email, an icon and two link lines, then closes it. The two entry points differ
 * only in the intent started afterwards. If building throws, the partial file is deleted and the
 * exception is rethrown, so no intent is started.
 */
@file:JvmName("InvoicePdf")

package app.auth

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.AdaptiveIconDrawable
import android.os.Environment
import androidx.activity.y_2 as y
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.appcompat.app.AppCompatActivity as ActivityHolder
import com.itextpdf.text.BaseColor
import com.itextpdf.text.Chunk
import com.itextpdf.text.Document
import com.itextpdf.text.DocumentException
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.Image
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Phrase
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter
import org.quatevo.com.ApplicationContext
import org.quatevo.com.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

/**
 * Builds the invoice file and opens it in a PDF viewer chosen by the system.
 */
fun ActivityHolder.saveAndView(
    amount: Double,
    transactionId: Int,
    symbol: String?,
    name: String,
    date: String,
    paymentMethod: String
) {
    // The page is 280 by 500 points, about 3.9 by 6.9 inches in iText units.
    val document = Document(
        Rectangle(
            0f, 0f, 280f, 500f
        )
    )

    // For name "Acme", id 42 and a your_invoice string of "Invoice", this gives
    // "Acme(42)-Invoice.pdf".
    val fileName: String = String.format(
        y.n(this),
        "%s(%d)-%s.pdf",
        name,
        transactionId,
        y.p(this, R.string.your_invoice)
    )
    // The same name and id always give the same path, so FileOutputStream truncates and overwrites
    // an earlier invoice.
    val pdfFile = File(
        this.getExternalFilesDir(
            Environment.DIRECTORY_DOCUMENTS
        ), fileName
    )
    val out = FileOutputStream(pdfFile)
    // The writer must be bound to the document before buildDocument calls open(), or iText has
    // nowhere to write the pages.
    PdfWriter.getInstance(
        document, out
    )
    try {
        buildDocument(
            amount,
            document,
            symbol,
            name,
            date,
            paymentMethod
        )
    } catch (e: Exception) {
        // This closes the stream and removes the half-written file, then rethrows so the caller
        // sees the original failure.
        out.close()
        pdfFile.delete()
        throw e
    }

    val intent = Intent(Intent.ACTION_VIEW)
    // The file is exposed as a content URI through FileProvider, and the authority has to match a
    // provider declared in the manifest.
    val uri = FileProvider.getUriForFile(this, "org.quatevo.com.planner.fileProvider", pdfFile)
    intent.setDataAndType(uri, "application/pdf")
    // Without this flag the receiving app cannot read the content URI.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    this.startActivity(intent)
}

/**
 * Builds the same file as saveAndView, then offers it to other apps through a share chooser.
 */
fun ActivityHolder.saveAndShare(
    amount: Double,
    transactionId: Int,
    symbol: String?,
    name: String,
    date: String,
    paymentMethod: String
) {
    val document = Document(
        Rectangle(
            0f, 0f, 280f, 500f
        )
    )

    val fileName: String = String.format(
        y.n(this),
        "%s(%d)-%s.pdf",
        name,
        transactionId,
        y.p(this, R.string.your_invoice)
    )
    val pdfFile = File(
        this.getExternalFilesDir(
            Environment.DIRECTORY_DOCUMENTS
        ), fileName
    )
    val out = FileOutputStream(pdfFile)
    PdfWriter.getInstance(
        document, out
    )
    try {
        buildDocument(
            amount,
            document,
            symbol,
            name,
            date,
            paymentMethod
        )
    } catch (e: Exception) {
        out.close()
        pdfFile.delete()
        throw e
    }

    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "application/pdf";
    // EXTRA_STREAM carries the PDF itself, and EXTRA_TEXT adds a message made of the name followed
    // by the payment_update string.
    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "org.quatevo.com.planner.fileProvider", pdfFile));
    intent.putExtra(
        Intent.EXTRA_TEXT,
        String.format(
            y.n(this),
            "%s %s",
            name,
            y.p(this, R.string.payment_update)
        )
    );
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    this.startActivity(
        Intent.createChooser(
            intent, y.p(this, R.string.action_share)
        )
    )
}


@Throws(
    DocumentException::class,
    IOException::class
)
/**
 * The caller must already have attached a PdfWriter. This method opens and closes the document
 * itself, so a given Document can only be built once.
 */
fun ActivityHolder.buildDocument(
    amount: Double,
    document: Document,
    symbol: String?,
    name: String,
    date: String,
    paymentMethod: String
) {
    val preferences =
        this.getSharedPreferences("org.aplus.planner.prefs", Context.MODE_PRIVATE)
    val userUUID = preferences.getString("pre_user_uuid", null)
    // The user can come back null. The email line below falls back to an empty string in that
    // case.
    val user =
        (this.applicationContext as ApplicationContext).userDao.load(userUUID)
    document.open()
    var normal = Font(Font.FontFamily.HELVETICA, 8f, Font.BOLD, BaseColor.BLACK)
    var small = Font(Font.FontFamily.HELVETICA, 6f, Font.BOLD, BaseColor.BLACK)
    var smallLeft = Font(Font.FontFamily.HELVETICA, 6f, Font.NORMAL, BaseColor.BLACK)
    var extraSmall = Font(Font.FontFamily.HELVETICA, 4f, Font.NORMAL, BaseColor.DARK_GRAY)
    var extraSmallTxt = Font(Font.FontFamily.HELVETICA, 4f, Font.NORMAL, BaseColor.RED)
    // This capitalizes only the first character, so "acme corp" becomes "Acme corp", and an empty
    // name stays empty.
    var header = Paragraph(
        if (name.isNotEmpty()) name.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
            Locale.ROOT
        ) else it.toString() } else name, normal
    )
    header.setAlignment(Element.ALIGN_CENTER)
    header.spacingAfter = 10f
    document.add(header)
    // With two columns, each pair of addCell calls forms one row: deposit and amount, subscription
    // and payment method, then date.
    var table = PdfPTable(2)
    table.widthPercentage = 100f
    table.spacingAfter = 10f

    // Styles whose non-position parameters are copied onto the label and value cells
    val labelStyle = PdfPCell().apply {
        backgroundColor = BaseColor.GRAY
        paddingLeft = 8f
        verticalAlignment = Element.ALIGN_MIDDLE
        horizontalAlignment = Element.ALIGN_LEFT
        phrase = Phrase().apply {
            font = small
        }
    }
    val valueStyle = PdfPCell().apply {
        backgroundColor = BaseColor.LIGHT_GRAY
        paddingLeft = 8f
        verticalAlignment = Element.ALIGN_MIDDLE
        horizontalAlignment = Element.ALIGN_LEFT
        phrase = Phrase().apply {
            font = smallLeft
        }
    }

    val depositText = y.p(this, R.string.invoice_deposit)
    // For symbol "$" and amount 1234.5 this gives "$ 1,234.50", with grouping by locale. A null
    // symbol prints as "null".
    val amountText = String.format(
        y.n(this),
        "%s %,.2f",
        symbol,
        amount
    )
    val depositCell = PdfPCell(Phrase(depositText, small))
    // This copies background, padding and alignment from the style cell, while the cell keeps its
    // own phrase.
    depositCell.cloneNonPositionParameters(labelStyle)
    val amountCell = PdfPCell(Phrase(amountText, smallLeft))
    amountCell.cloneNonPositionParameters(valueStyle)
    table.addCell(depositCell)
    table.addCell(amountCell)

    val subscriptionText = y.p(this, R.string.subscription)
    val subscriptionCell = PdfPCell(Phrase(subscriptionText, small))
    subscriptionCell.cloneNonPositionParameters(labelStyle)
    val paymentMethodCell = PdfPCell(Phrase(paymentMethod, smallLeft))
    paymentMethodCell.cloneNonPositionParameters(valueStyle)
    table.addCell(subscriptionCell)
    table.addCell(paymentMethodCell)

    val dateText = y.p(this, R.string.invoice_date)
    val dateLabelCell = PdfPCell(Phrase(dateText, small))
    dateLabelCell.cloneNonPositionParameters(labelStyle)
    val dateCell = PdfPCell(Phrase(date, smallLeft))
    dateCell.cloneNonPositionParameters(valueStyle)
    table.addCell(dateLabelCell)
    table.addCell(dateCell)

    document.add(table)
    // When there is no user or no email, the line ends right after the colon.
    var email = Paragraph(y.p(this, R.string.email) + ": " + user?.email.orEmpty(), smallLeft).apply {
        alignment = Element.ALIGN_LEFT
        spacingAfter = 0f
    }
    document.add(email)
    var quote = Paragraph(
        y.p(this, R.string.quote), extraSmall
    ).apply {
        setAlignment(Element.ALIGN_CENTER)
        spacingBefore = 30f
        spacingAfter = 0f
    }
    document.add(quote)
    val qrBitmap = ContextCompat.getDrawable(
        this,
        R.mipmap.ic_launcher
    )
    // The icon is drawn only when the launcher drawable is adaptive. Otherwise the PDF has no
    // image between the quote and the links.
    if (qrBitmap is AdaptiveIconDrawable) {
        val quickPaymentNfcTag = Bitmap.createBitmap(
            qrBitmap.intrinsicWidth, qrBitmap.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        Canvas(quickPaymentNfcTag).apply {
            IconUtils.setIconBounds(
                qrBitmap, width, height
            )
            qrBitmap.draw(this)
        }
        val baos = ByteArrayOutputStream()
        // PNG ignores the quality value of 100, so the image bytes are lossless.
        quickPaymentNfcTag.compress(
            Bitmap.CompressFormat.PNG, 100, baos
        )
        val image = Image.getInstance(baos.toByteArray())
        // scaleToFit keeps the aspect ratio, so the longer side ends up 15 points.
        image.scaleToFit(15f, 15f)
        image.alignment = Element.ALIGN_CENTER
        document.add(image)
    }
    // The two link paragraphs are nested in one container, so a single 10-point gap follows them
    // both.
    var storeLinks = Paragraph().apply {
        alignment = Element.ALIGN_CENTER
        spacingAfter = 10f
    }
    var playStr = Paragraph(y.p(this, R.string.play_test_link), extraSmall).apply {
        alignment = Element.ALIGN_CENTER
    }
    var mediaUrl = "http://links.example/app-one"
    var iosMediaUrl = "http://links.example/app-two"
    val item = Chunk(mediaUrl).apply {
        font = extraSmallTxt
        // The anchor makes the red chunk a clickable link to the same text it shows.
        setAnchor(mediaUrl)
    }
    playStr.add(item)
    storeLinks.add(playStr)
    var playStrIOS = Paragraph(y.p(this, R.string.ios_test_link), extraSmall).apply {
        alignment = Element.ALIGN_CENTER
    }
    val itemIOS = Chunk(iosMediaUrl).apply {
        font = extraSmallTxt
        setAnchor(iosMediaUrl)
    }
    playStrIOS.add(itemIOS)
    storeLinks.add(playStrIOS)
    document.add(storeLinks)
    // close() finishes the PDF and closes the writer, so callers start their intents only after
    // this returns.
    document.close()
}
