// Loaded by the wiki summary page: a tap on an image opens it full screen in the app
// (SummaryFragment's "Android" interface starts ImageLoaderActivity with the image's address).
function loadImage(image) {
    Android.moveToNextScreen(image.src);
}
