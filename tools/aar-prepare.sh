#!/usr/bin/env bash
# Makes AAR dependencies usable in a plain Maven build (run by exec-maven-plugin).
#  main BASEDIR TARGET REPO FRAMEWORK_RES [EXTRA_R_PKGS]: unpacks the AARs listed in
#    TARGET/aars/main.txt, puts their classes.jar + libs/*.jar into TARGET/classes, and runs aapt
#    over src/main/res + every AAR's res -> TARGET/generated-sources/r (R for the app, every
#    library package and EXTRA_R_PKGS) and TARGET/resources.ap_ (what Robolectric reads).
#  test BASEDIR TARGET REPO: the test-only AARs' classes (androidx.test:monitor...) -> TARGET/test-classes
# Needs the Debian packages unzip, aapt, android-framework-res.
set -euo pipefail
shopt -s nullglob
mode=$1 base=$2 target=$3 repo=$4

read_list() { [ -f "$1" ] || return 0; { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; }
unzip_q() { unzip -q -o "$@" 2> >(grep -v '^caution: excluded filename not matched' >&2); }
unpack() { # .aar -> TARGET/aars/<group path>/<artifact>/<version> (artifactIds repeat across groups)
  local rel=${1#"$repo"/} dir
  dir="$target/aars/$(dirname "$rel")"
  if [ ! -f "$dir/.unpacked" ] || [ "$1" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip_q "$1" -d "$dir" -x 'jni/*' 'aidl/*' 'lint.jar' 'annotations.zip'
    touch "$dir/.unpacked"
  fi
  echo "$dir"
}
extract_jars() { local j; for j in "$1"/classes.jar "$1"/libs/*.jar; do unzip_q "$j" -x 'META-INF/MANIFEST.MF' -d "$2"; done; }

if [ "$mode" = test ]; then
  main_list=$(read_list "$target/aars/main.txt"); n=0
  mkdir -p "$target/test-classes"
  while IFS= read -r aar; do
    grep -qxF "$aar" <<< "$main_list" && continue
    extract_jars "$(unpack "$aar")" "$target/test-classes"; n=$((n + 1))
  done < <(read_list "$target/aars/all.txt")
  echo "aar-prepare: $n test-only AARs on the test class path"; exit 0
fi

fw=$5 extra_app=${6:-}
command -v aapt >/dev/null || { echo "aar-prepare: apt-get install aapt" >&2; exit 1; }
[ -f "$fw" ] || { echo "aar-prepare: $fw missing (apt-get install android-framework-res)" >&2; exit 1; }
rm -rf "$target/generated-sources/r" "$target/merged-assets"
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/merged-assets"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$target/merged-assets/"
res_args=(-S "$base/src/main/res")   # first -S wins: app, then AARs in resolution order
pkgs=(); n=0
[ -n "$extra_app" ] && IFS=':' read -r -a pkgs <<< "$extra_app"
while IFS= read -r aar; do
  dir=$(unpack "$aar"); n=$((n + 1))
  extract_jars "$dir" "$target/classes"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && cp -rn "$dir/assets/." "$target/merged-assets/"
  if [ -s "$dir/R.txt" ]; then   # the library's code reads its own R class
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$p" ]; then pkgs+=("$p"); fi
  fi
done < <(read_list "$target/aars/main.txt")
extra=$( (( ${#pkgs[@]} )) && printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: - || true)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" -A "$target/merged-assets" -I "$fw" -J "$target/generated-sources/r" \
  ${extra:+--extra-packages "$extra"} -F "$target/resources.ap_"
echo "aar-prepare: $n AARs, $(( ${#res_args[@]} / 2 )) res dirs, R for the app + $(tr ':' '\n' <<< "$extra" | grep -c .) more packages"
