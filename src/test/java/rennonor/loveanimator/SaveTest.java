/*
 * Saves each of the ten editor effects and checks the GIF file written: its path in the app's
 * folder, its frame count, its 500 by 500 size, its loop count and, for effect 8, some pixels. Two
 * more tests check that the default save leaves no descriptor open on its file, and that a folder
 * that cannot be written keeps the editor open with a toast. The shadow AppFlow.DecodingMediaStore
 * is installed for every test, and native graphics mode makes bitmaps hold real drawn pixels.
 * AppFlow.openEditor is given the temporary folder, and AppFlow.save returns the ShareActivity the
 * save opens.
 */
package rennonor.loveanimator;

import android.graphics.Color;
import android.os.Environment;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import rennonor.loveanimator.activities.ImageEditingActivity;
import rennonor.loveanimator.activities.MainActivity;
import rennonor.loveanimator.activities.ShareActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppFlow.DecodingMediaStore.class)
public class SaveTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Frame count and loop count of each effect, in the editor's order. */
    static final int[][] EFFECTS = {{8, 10}, {23, 10}, {22, 0}, {21, 10}, {21, 10}, {15, 10}, {21, 10}, {10, 10}, {3, 10}, {16, 10}};

    @Test
    public void eachEffectSavesItsAnimatedGifAndTheShareScreenShowsIt() throws Exception {
        MainActivity main = AppFlow.startApp();
        // The saved path must lie in this folder, and the name after it must be eight digits, an
        // underscore, six digits and .gif; 12345678_123456.gif passes, while photo.gif fails.
        String folder = Environment.getExternalStorageDirectory() + "/Love Animated Effect Romantic gif effect maker/";
        for (int effect = 0; effect < EFFECTS.length; effect++) {
            // A new editor is opened from the same main activity for every effect.
            ShareActivity share = AppFlow.save(AppFlow.openEditor(main, tmp.getRoot()), effect);
            String path = share.pathText.getText().toString();
            assertTrue(path, path.startsWith(folder) && path.substring(folder.length()).matches("\\d{8}_\\d{6}\\.gif"));
            // The share screen loads the GIF asynchronously; idleUntil runs the loopers until a
            // GifDrawable is set, and the assert after it fails if that never happens.
            AppFlow.idleUntil(() -> share.finalImage.getDrawable() instanceof GifDrawable);
            assertTrue(share.finalImage.getDrawable() instanceof GifDrawable);

            // The file is read back with Java's own ImageIO GIF reader, apart from the app's
            // encoder.
            try (ImageInputStream in = ImageIO.createImageInputStream(new File(path))) {
                ImageReader gif = ImageIO.getImageReadersByFormatName("gif").next();
                gif.setInput(in);
                // getNumImages(true) scans the whole file to count the frames.
                assertEquals("frames of effect " + effect, EFFECTS[effect][0], gif.getNumImages(true));
                assertEquals(500, gif.getWidth(0));
                assertEquals(500, gif.getHeight(0));
                // The first ApplicationExtension in frame 0's metadata is taken as the NETSCAPE
                // looping block.
                IIOMetadataNode loop = (IIOMetadataNode) ((IIOMetadataNode) gif.getImageMetadata(0)
                        .getAsTree("javax_imageio_gif_image_1.0")).getElementsByTagName("ApplicationExtension").item(0);
                byte[] netscape = (byte[]) loop.getUserObject();
                // The loop count sits little-endian in bytes 1 and 2 of the block's data, after
                // the sub-block id in byte 0, so bytes 0x0A and 0x00 give 10.
                assertEquals("loops of effect " + effect, EFFECTS[effect][1], (netscape[1] & 0xff) | (netscape[2] & 0xff) << 8);
                if (effect == 8) {
                    // The photo's centred square: red on the left, blue on the right. The rain
                    // drop starts at the top left and moves away.
                    BufferedImage first = gif.read(0);
                    // Index 2 is effect 8's last frame, since its row in EFFECTS has three frames.
                    BufferedImage last = gif.read(2);
                    assertEquals(Color.RED, first.getRGB(100, 400));
                    assertEquals(Color.BLUE, first.getRGB(400, 400));
                    assertEquals(0xFF1E88E5, first.getRGB(75, 75));
                    assertEquals(Color.RED, last.getRGB(75, 75));
                }
            }
        }
    }

    @Test
    public void theDefaultHeartSaveClosesItsFile() throws Exception {
        ImageEditingActivity editor = AppFlow.openEditor(AppFlow.startApp(), tmp.getRoot());
        editor.saveButton.performClick();
        // The editor finishes once the save is done, and lastGifPath then names the file written.
        AppFlow.idleUntil(editor::isFinishing);
        // toRealPath resolves links, so the path compares equal to the targets of the
        // /proc/self/fd links.
        Path saved = new File(ImageEditingActivity.lastGifPath).toPath().toRealPath();
        // Each entry in /proc/self/fd is a link to a file this JVM holds open, a Linux feature;
        // none may point at the saved GIF.
        try (Stream<Path> fds = Files.list(Path.of("/proc/self/fd"))) {
            assertFalse(fds.anyMatch(fd -> {
                try {
                    return Files.readSymbolicLink(fd).equals(saved);
                } catch (IOException gone) {
                    return false;
                }
            }));
        }
    }

    @Test
    public void aSaveThatCannotWriteItsFileStaysInTheEditorAndSaysSo() throws Exception {
        ImageEditingActivity editor = AppFlow.openEditor(AppFlow.startApp(), tmp.getRoot());
        File folder = new File(Environment.getExternalStorageDirectory(), "Love Animated Effect Romantic gif effect maker");
        // Replacing the folder with a plain file of the same name makes the app's write there
        // fail; delete fails on a missing or non-empty folder, and both calls must succeed for the
        // test to mean anything.
        assertTrue(folder.delete() && folder.createNewFile());
        editor.saveButton.performClick();
        // The progress dialog must close on the failed save too, or the wait runs out.
        AppFlow.idleUntil(() -> !editor.progressDialog.isShowing());
        assertFalse(editor.progressDialog.isShowing());
        assertEquals("GIF not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // peekNextStartedActivity leaves any intent in place, and String.valueOf turns no intent
        // into "null", so the check passes when nothing was started.
        assertFalse(String.valueOf(shadowOf(editor).peekNextStartedActivity()).contains("ShareActivity"));
    }
}
