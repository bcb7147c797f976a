package com.allalix.haofenshu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.user.start.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import stub.server.StubServer;

/** The start path's steps for its tests and the README run: server, waiting for replies, opening the next screen. */
public final class StartPath {

    public static void startServer() throws Exception {
        StubServer.start();
        StubServer.reset();
    }

    /** The app's work on Rx's io pool (its requests) not yet run to its end, where a reply has been handed to the main
     * thread. Counted from the app's start on: the tests' classes start the server (this class) before the app. */
    private static final AtomicInteger REQUESTS = new AtomicInteger();

    /** While set (holdReplies), the app's requests wait on the io pool before they go out, but for those numbered (SENT) up to
     * letThrough; HELD numbers those waiting. */
    private static volatile boolean held;
    private static final AtomicInteger SENT = new AtomicInteger();
    private static final Set<Integer> HELD = ConcurrentHashMap.newKeySet();
    private static volatile int letThrough;

    static {
        RxJavaPlugins.setIoSchedulerHandler(io -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = io.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        REQUESTS.incrementAndGet();
                        int sent = SENT.incrementAndGet();
                        return worker.schedule(() -> { try { HELD.add(sent); while (held && sent > letThrough) LockSupport.parkNanos(5_000_000); HELD.remove(sent); run.run(); } finally { REQUESTS.decrementAndGet(); } }, delay, unit);
                    }

                    @Override
                    public void dispose() { worker.dispose(); }

                    @Override
                    public boolean isDisposed() { return worker.isDisposed(); }
                };
            }
        });
    }

    /** Holds the app's requests (true) until the test lets them go (false): a phone's network, whose replies come after a screen's
     * first layout (this host handles them before it: Robolectric's ActivityController.visible() runs the looper before it adds
     * the window). */
    public static void holdReplies(boolean hold) {
        letThrough = SENT.get();
        held = hold;
    }

    /** While replies are held: lets the next request the app sent go, and runs the main looper until its reply is handled. */
    public static void letNextThrough() throws InterruptedException {
        letThrough++;
        idleUntil(() -> REQUESTS.get() == HELD.stream().filter(sent -> sent > letThrough).count());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the requests sent so far are answered and their replies handled, as a user lets a
     * screen load before tapping: no earlier reply then comes after what the tap reloads. */
    public static void awaitReplies() throws InterruptedException {
        idleUntil(() -> REQUESTS.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper until the condition holds: replies arrive from background threads. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The next screen the app asked for, or null: routes pass ARouter's interceptors on its pool before they start. */
    public static Intent nextScreen() {
        for (int i = 0; i < 50 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(20_000_000);
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the view and opens the screen it starts (what the screen started on its own is dropped first). */
    public static Activity tapOpen(Activity from, int id) throws Exception {
        while (nextScreen() != null) { }
        tap(from.findViewById(id));
        return open(nextScreen());
    }

    /** Taps the shown text and opens the screen it starts (what the screen started on its own is dropped first). */
    public static <T extends Activity> T tapOpen(Activity from, String text) throws Exception {
        while (nextScreen() != null) { }
        click(from.getWindow().getDecorView(), text);
        return open(nextScreen());
    }

    /** Signs in and goes from the mine tab's settings to account and safety, as a user does. */
    public static Activity openAccountSafety() throws Exception {
        return openAccountSafety("13800000001", "hfs123456");
    }

    public static Activity openAccountSafety(String account, String password) throws Exception {
        Activity main = signInAndOpen(account, password);
        idleUntil(() -> main.findViewById(R.id.id_tab_bottom_my) != null);
        tap(main.findViewById(R.id.id_tab_bottom_my));
        idleUntil(() -> main.findViewById(R.id.iv_setting) != null);
        return tapOpen(tapOpen(main, R.id.iv_setting), R.id.accountSafe);
    }

    /** Signs in and opens the notice centre by the main screen's notice entry over the tabs, as a user does. */
    public static Activity openNoticeCenter() throws Exception {
        Activity main = signInAndOpen("13800000001", "hfs123456");
        idleUntil(() -> main.findViewById(R.id.id_content) != null);
        while (nextScreen() != null) { } // what the main screen started itself
        tap(((ViewGroup) main.findViewById(R.id.id_content).getParent()).getChildAt(1));
        return open(nextScreen());
    }

    /** Opens a screen from the intent the app started it with. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(c, intent).setup();
        SCREENS.put(screen.get(), screen);
        return screen.get();
    }

    private static final Map<Activity, ActivityController<? extends Activity>> SCREENS = new WeakHashMap<>();

    /** Back on this screen (opened by open) from the screens it led to: it goes out of sight and shows again. */
    public static void backTo(Activity a) {
        SCREENS.get(a).pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in on the sign-in screen and opens the screen the app goes on to. */
    public static <T extends Activity> T signInAndOpen(String account, String password) throws Exception {
        // ARouter keeps the first test's app (it inits once): the routes of this test's screens start from this test's
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        StubServer.reset();
        return open(signInAs(account, password));
    }

    /**
     * Signs in on the app's sign-in screen, which stores the account and its student as the app then reads them, and gives
     * the screen it goes on to (not opened); the sign-in screen finished itself, and is destroyed as a phone does.
     */
    public static Intent signInAs(String account, String password) throws InterruptedException {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        signIn(login.get(), account, password);
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextScreen()) != null);
        login.pause().stop().destroy();
        // each test is a phone of its own: the day the exam pop-up was closed, kept in the static store of the class's
        // earlier test, is not carried over
        HfsCommonPref.setExamReleasePopShow("");
        return next[0];
    }

    /** Types the account and password on the sign-in screen, agrees to the terms and taps sign-in. */
    public static void signIn(Activity login, String account, String password) {
        if (login.findViewById(R.id.tv_agree).isShown()) tap(login.findViewById(R.id.tv_agree));
        ((EditText) login.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        tap(login.findViewById(R.id.btn_login));
    }

    /** Runs the frames of a pager's slide to the page it was sent to (Robolectric draws no frames itself). */
    public static void slide(View pager) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        pager.computeScroll();
    }

    /**
     * Taps the shown text with this text, as a user does: on the screen come to rest (a page that slides out is gone), the
     * tap goes to the nearest view that takes it (clickable).
     */
    public static void click(View v, String text) {
        settle(v);
        View t = find(v, text);
        if (t == null) throw new AssertionError("no view shows " + text);
        while (!t.isClickable() && t.getParent() instanceof View) t = (View) t.getParent();
        tap(t);
    }

    /**
     * Taps the view as a finger does: it must be shown and, once laid out at phone size (scrolled to, where it sits in a
     * scrolling view), have a width and a height and lie on the screen; the tap goes to it or the nearest view around it that
     * takes taps (clickable), and none taking it refuses the tap; a disabled view takes no tap.
     */
    public static void tap(View v) {
        onScreen(v);
        View t = v;
        while (!t.isClickable() && t.getParent() instanceof View) t = (View) t.getParent();
        if (!t.isClickable()) throw new AssertionError("takes no tap: " + name(v));
        if (t.isEnabled()) t.performClick();
    }

    /** Taps a row of a list (a grid, a list view) as a finger does: the row is checked as tap checks a view. */
    public static void tapItem(AdapterView<?> list, int position) {
        settle(list);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        onScreen(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static void onScreen(View v) {
        if (v == null || !v.isShown()) throw new AssertionError("not shown: " + name(v));
        settle(v);
        if (!v.isShown()) throw new AssertionError("not shown at phone size: " + name(v));
        Rect r = new Rect();
        // scrolled to, as a finger scrolls on while what it scrolled in moves (a bar that shows once the page scrolls)
        for (int i = 0; i < 3 && !(v.getGlobalVisibleRect(r) && r.width() == v.getWidth() && r.height() == v.getHeight()); i++) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            settle(v);
        }
        if (v.getWidth() == 0 || v.getHeight() == 0 || !v.getGlobalVisibleRect(r) || !r.intersect(0, 0, v.getRootView().getWidth(), v.getRootView().getHeight())) {
            throw new AssertionError("can't be tapped: " + name(v) + " " + v.getWidth() + "x" + v.getHeight() + " at " + r);
        }
    }

    /**
     * A phone's moment before a tap: the window laid out again at its own size, a second for animations to run out, and
     * the scrolls that a drawn frame moves on (a pager's slide) moved on.
     */
    private static void settle(View v) {
        View root = v.getRootView();
        root.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scrollOn(root);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a drawn frame does for the views that scroll as they draw (a pager's slide, a list's fling): their scroll moves on. */
    private static void scrollOn(View v) {
        v.computeScroll();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) scrollOn(((ViewGroup) v).getChildAt(i));
    }

    private static String name(View v) {
        if (v == null) return "no view";
        String id = v.getId() == View.NO_ID || v.getId() >>> 24 == 0 ? "" // no id, or one a view made (not a resource)
                : "@" + v.getResources().getResourceEntryName(v.getId()) + " ";
        return id + v.getClass().getSimpleName() + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
    }

    private static View find(View v, String text) {
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Checks that each text of a box that wraps (a flexbox) stands whole, as wide as it wants on one line, and that they lie
     * on more than one row; gives their number.
     */
    public static int wrappedWhole(ViewGroup box) {
        Set<Integer> rows = new HashSet<>();
        for (int i = 0; i < box.getChildCount(); i++) {
            TextView t = (TextView) box.getChildAt(i);
            int width = t.getWidth(), lines = t.getLineCount();
            t.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            if (t.getMeasuredWidth() != width || lines != 1) {
                throw new AssertionError(t.getText() + " cut: " + width + " of " + t.getMeasuredWidth() + " px, " + lines + " lines");
            }
            rows.add(t.getTop());
        }
        if (rows.size() < 2) throw new AssertionError("one row: " + rows);
        return box.getChildCount();
    }

    /** Checks that the views (a bar's) lie on the screen apart, none on another, each a finger's tap (48dp at least both ways). */
    public static void apartAndTappable(View... views) {
        Rect[] r = new Rect[views.length];
        for (int i = 0; i < views.length; i++) {
            onScreen(views[i]);
            views[i].getGlobalVisibleRect(r[i] = new Rect());
            if (Math.min(r[i].width(), r[i].height()) < 48 * views[i].getResources().getDisplayMetrics().density) {
                throw new AssertionError("under 48dp: " + name(views[i]) + " " + r[i].toShortString());
            }
            for (int j = 0; j < i; j++) {
                if (Rect.intersects(r[i], r[j])) throw new AssertionError(name(views[i]) + " on " + name(views[j]));
            }
        }
    }

    /** The texts a user sees: shown views' texts, and hints of empty fields in brackets. */
    public static List<String> visibleTexts(View v, List<String> out) {
        if (!v.isShown()) return out;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) out.add(t.getText().toString());
            else if (t.getHint() != null && t.getHint().length() > 0) out.add("[" + t.getHint() + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) visibleTexts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Draws the window at phone size into target/screens/NAME.png (needs native graphics). */
    public static File screenshot(Activity a, String name) throws Exception {
        return screenshot(a, name, 720, 1280);
    }

    /** Draws the window at this size (a pad's in landscape: 1280x800) into target/screens/NAME.png. */
    public static File screenshot(Activity a, String name, int width, int height) throws Exception {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static List<String> visibleTexts(Activity a) {
        return visibleTexts(a.getWindow().getDecorView(), new ArrayList<>());
    }
}
