#!/usr/bin/env bash
# Run by Maven in generate-sources: puts every AAR's classes into target/classes and runs
# Debian's aapt over the app's resources and the AARs' resources, giving R (and R2) sources
# and target/resources.ap_, the resources apk Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
GEN=$T/generated-sources/r
rm -rf "$T/aars" "$GEN"
mkdir -p "$T/aars" "$T/classes" "$GEN"
RES_ARGS=()
PKGS=com.bravalio.lnlogin:com.mitetec.ngcommon:com.mitetec.wikiplayer:com.next.common:com.next.globalutils
IFS=: read -ra AARS < "$T/aars.txt" || true
for aar in "${AARS[@]}"; do
  [ -n "$aar" ] || continue
  d=$T/aars/$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$d/res" ]; then
    # aapt2-only forms that Debian's aapt rejects
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr) format="[^"]*" (name="android:[^"]+")#\1 \2#g' \
      -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' {} +
    find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    RES_ARGS+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ "$pkg" != androidx.core ] && [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ]; then
    PKGS=$PKGS:$pkg
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$GEN" \
  -F "$T/resources.ap_" --extra-packages "$PKGS"
for p in com/bravalio/lnlogin com/mitetec/ngcommon; do
  sed 's/public final class R {/public final class R2 {/' "$GEN/$p/R.java" > "$GEN/$p/R2.java"
done
