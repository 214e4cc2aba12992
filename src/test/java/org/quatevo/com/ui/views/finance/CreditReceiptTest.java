package org.quatevo.com.ui.views.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.quatevo.com.ui.views.finance.CreditSupport.app;
import static org.quatevo.com.ui.views.finance.CreditSupport.clickRow;
import static org.quatevo.com.ui.views.finance.CreditSupport.drain;
import static org.quatevo.com.ui.views.finance.CreditSupport.launch;
import static org.quatevo.com.ui.views.finance.CreditSupport.lendingAccount;
import static org.quatevo.com.ui.views.finance.CreditSupport.loanAccount;
import static org.quatevo.com.ui.views.finance.CreditSupport.prefs;
import static org.quatevo.com.ui.views.finance.CreditSupport.repayment;
import static org.quatevo.com.ui.views.finance.CreditSupport.settledUser;
import static org.quatevo.com.finance.FinanceSupport.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatevo.com.R;
import org.quatevo.com.database.greendao.entites.User;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Receipts of repayments: the payment method chosen on the receipt screen and the
 * repaid amount go into the PDF that InvoicePdf writes; Print opens it in a viewer, Share sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditReceiptTest {

    @Before
    public void signedIn() throws Exception {
        // FileProvider keeps the roots it read in a static map, which would still point at the
        // previous test's folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        settledUser();
        app().getUserDao().insertOrReplace(new User("u-ann", "ann", "ann@mail.test", null, "secret", null));
        prefs().edit().putString("pre_user_uuid", "u-ann").commit();
    }

    /** The lending receipt prints a PDF with the repaid amount and the chosen payment method. */
    @Test
    public void lendingReceiptPrintsThePdf() throws Exception {
        lendingAccount("acc-1", "Ann", 1000, 100, 10);
        repayment(11L, "acc-1", 300, 2362L, 1991);
        prefs().edit().putString("active.lending_account.id", "acc-1").commit();
        ActivityController<LendingReceiptActivity> controller = Robolectric.buildActivity(LendingReceiptActivity.class,
                new Intent(app(), LendingReceiptActivity.class).putExtra("receipt_amount", 300.0)).setup();
        controller.get().findViewById(R.id.payment_method_holder).performClick();
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.payment_methods_recycler_view), 2, R.id.payment_method_text_view);
        drain();
        assertEquals(2, prefs().getInt("selected.payment.method", 0));

        Activity receipt = controller.get();
        TextView print = receipt.findViewById(R.id.print_button);
        assertEquals("Print", print.getText().toString());
        // the receipt is scrolled down to its button, as the user does
        print.requestRectangleOnScreen(new Rect(0, 0, print.getWidth(), print.getHeight()), true);
        tap(receipt.getWindow().getDecorView(), print);
        Intent view = awaitStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());

        File pdf = new File(receipt.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                "Ann(1)-" + receipt.getString(R.string.your_invoice) + ".pdf");
        String text = PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1);
        assertTrue(text, text.contains("KES 300.00"));
        assertTrue(text, text.contains(receipt.getString(R.string.card)));
        assertTrue(text, text.contains("ann@mail.test"));
    }

    /** The loan receipt shares its PDF through the share sheet. */
    @Test
    public void loanReceiptSharesThePdf() throws Exception {
        loanAccount("loan-1", "Bank", 1000, 0, 10);
        repayment(21L, "loan-1", 400, 3279L, 1981);
        prefs().edit().putString("active.loan_account.id", "loan-1").commit();
        Activity receipt = launch(LoanReceiptActivity.class, new Intent().putExtra("receipt_amount", 400.0));
        TextView share = receipt.findViewById(R.id.share_button);
        assertEquals("Share", share.getText().toString());
        // the receipt is scrolled down to its button, as the user does
        share.requestRectangleOnScreen(new Rect(0, 0, share.getWidth(), share.getHeight()), true);
        tap(receipt.getWindow().getDecorView(), share);

        Intent chooser = awaitStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        File pdf = new File(receipt.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                "Bank(1)-" + receipt.getString(R.string.your_invoice) + ".pdf");
        assertTrue(PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1).contains("KES 400.00"));
    }

    /** The receipt buttons build the PDF on a thread of their own: wait for the activity it starts. */
    private static Intent awaitStarted() throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("an activity was started", next);
        return next;
    }
}
