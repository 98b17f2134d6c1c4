#!/usr/bin/env bash
# Unpacks the AAR libraries, fixes their res/ for aapt v1, and compiles the app's and the
# libraries' resources into target/resources.ap_ (loaded by Robolectric) and the libraries' R.java.
# Usage: aapt.sh MAIN_LIST TEST_LIST   (':'-joined .aar paths from dependency:build-classpath)
set -euo pipefail
cd "${BASEDIR:-.}"
BUILD_DIR=${BUILD_DIR:-target}
MANIFEST=${MANIFEST:-src/main/AndroidManifest.xml}
RES_DIR=${RES_DIR:-src/main/res}
ANDROID_JAR=${ANDROID_JAR:-/usr/share/android-framework-res/framework-res.apk}

unpack() { # aar dest
  [ -f "$2/.unpacked" ] && return 0
  rm -rf "$2" && mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
  touch "$2/.unpacked"
}

fix_res() { # res dir: rewrite AAPT2-only syntax that aapt v1 rejects
  local res=$1
  [ -f "$res/../.res-fixed" ] && return 0
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[a-z|]+" name="android:/<attr name="android:/g'
  local ids
  ids=$(grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$res" | sed -E 's/.*id\///' | sort -u || true)
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    for i in $ids; do echo "    <item type=\"id\" name=\"$i\"/>"; done
    echo '</resources>'; } > "$res/values/aapt1-ids.xml.tmp"
  mkdir -p "$res/values" && mv "$res/values/aapt1-ids.xml.tmp" "$res/values/aapt1-ids.xml"
  touch "$res/../.res-fixed"
}

name_of() { basename "$1" .aar; }

S_ARGS=() PKGS=()
IFS=':' read -r -a MAIN <<< "$(cat "$1")"
for aar in "${MAIN[@]}"; do
  [ -n "$aar" ] || continue
  dir="$BUILD_DIR/aars/main/$(name_of "$aar")"
  unpack "$aar" "$dir"
  if [ -s "$dir/R.txt" ]; then
    PKGS+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$dir/res" ]; then fix_res "$dir/res"; S_ARGS+=(-S "$dir/res"); fi
done

IFS=':' read -r -a TEST <<< "$(cat "$2")"
for aar in "${TEST[@]}"; do
  [ -n "$aar" ] || continue
  case ":$(cat "$1"):" in *":$aar:"*) continue ;; esac
  unpack "$aar" "$BUILD_DIR/aars/test/$(name_of "$aar")"
done

GEN="$BUILD_DIR/generated-sources/aapt"
rm -rf "$GEN" && mkdir -p "$GEN"
EXTRA=$(IFS=':'; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-crunch -M "$MANIFEST" -S "$RES_DIR" "${S_ARGS[@]}" \
  -I "$ANDROID_JAR" --extra-packages "$EXTRA" -J "$GEN" -F "$BUILD_DIR/resources.ap_"
# The app's R is the checked-in one; only the libraries' R classes are generated.
rm -f "$GEN/com/demo/banarjeerecharge/skyking/R.java"
