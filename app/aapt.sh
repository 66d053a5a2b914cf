#!/usr/bin/env bash
# Makes the R classes (target/generated-sources/r) and target/resources.ap_ from ../src/main/res, linked with the
# res of the AARs that android-libs unpacked. R is made for every AAR package and for each package in r-packages.txt.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$app")
out=$app/target
mkdir -p "$out/generated-sources/r"
res=()
pkgs=()
for d in "$root"/android-libs/target/aar/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  # The old support library is there only for Glide 3's class checks; its res would clash with androidx's.
  case "$pkg" in android.support.*|android.arch.*) continue ;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$pkg")
done
while read -r p; do [ -n "$p" ] && pkgs+=("$p"); done < "$app/r-packages.txt"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -A "$root/src/main/assets" -S "$root/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.ap_"
