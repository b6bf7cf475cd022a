#!/usr/bin/env bash
# Android resources + AAR classes for a plain-Maven build; exec-maven-plugin runs it in generate-sources.
# Usage: android-res.sh <basedir> <build dir> <android-all jar> [own library packages, colon-separated]
#        [more libraries, colon-separated, relative to basedir: an .aar file, or a source library's folder
#         holding AndroidManifest.xml and res/ (its R is generated too)]
# In:  <build>/aar/{main,test}/**/*.aar (maven-dependency-plugin:copy-dependencies, includeTypes=aar)
# Out: AAR classes.jar + libs/*.jar unpacked into <build>/classes (main) and <build>/test-classes (test)
#      <build>/generated-sources/r/**/R.java   app package + every AAR package, one id space
#      <build>/android/resources.ap_           binary resources for Robolectric
#      <build>/test-classes/com/android/tools/test_config.properties
# Needs: aapt, android-framework-res (Debian), unzip, javap (JDK).
set -euo pipefail
base=$(cd "${1:?basedir}" && pwd); out=${2:?build dir}; android_all=${3:?android-all jar}; own_pkgs=${4:-}
more=()
IFS=: read -ra libs <<< "${5:-}"
for l in "${libs[@]}"; do
  case $l in /*) ;; *) l=$base/$l ;; esac
  if [ ! -f "$l" ] && [ ! -f "$l/AndroidManifest.xml" ]; then echo "android-res: no library at $l" >&2; exit 1; fi
  more+=("$l")
done
fw=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
x=$out/aar-x; gen=$out/generated-sources/r; andr=$out/android
mkdir -p "$andr"

# Up to date? (same AARs, same app res/manifest/assets, same script) -> keep outputs, so javac stays incremental
stamp=$( { find "$out/aar" -name '*.aar' -printf '%P %s\n' 2>/dev/null || true
           for l in "${more[@]}"; do find "$l" -maxdepth 0 -type f -printf '%p %s\n'
             find "$l/AndroidManifest.xml" "$l/res" "$l/assets" -printf '%p %s %T@\n' 2>/dev/null || true; done
           find "$base/src/main/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" "$0" \
                -printf '%p %s %T@\n' 2>/dev/null || true; } | sort | md5sum | cut -d' ' -f1)
if [ "$(cat "$andr/stamp" 2>/dev/null)" = "$stamp" ] && [ -s "$andr/resources.ap_" ] && [ -d "$gen" ] \
   && [ -f "$out/classes/.aar-classes" ] && [ -f "$out/test-classes/com/android/tools/test_config.properties" ]; then
  echo "android-res: up to date"; exit 0
fi
# Start clean: stale AAR classes must not survive a dependency change (javac recompiles anyway: R.java is new).
rm -rf "$x" "$gen" "$out/classes" "$out/test-classes" "$andr/stamp"
mkdir -p "$x" "$gen" "$out/classes" "$out/test-classes/com/android/tools"

res_args=(); asset_args=(); pkgs=(); n_libs=0
for scope in main test; do
  [ -d "$out/aar/$scope" ] || continue
  if [ "$scope" = main ]; then dest=$out/classes; else dest=$out/test-classes; fi
  while IFS= read -r aar; do
    case $aar in
      "$out/aar/$scope/"*) rel=${aar#"$out/aar/$scope/"} ;;
      *) rel=more/${aar#"$base/"} ;;
    esac
    d=$x/$scope/${rel%.aar}; mkdir -p "$d"
    if [ -f "$aar" ]; then unzip -qo "$aar" -d "$d"
    else for f in AndroidManifest.xml res assets; do if [ -e "$aar/$f" ]; then cp -r "$aar/$f" "$d/"; fi; done
      rm -f "$d"/res/values*/public.xml   # a library's <public> list is not for aapt (an AAR keeps it as public.txt)
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      # unzip's status 1 is a warning only (e.g. sentry-android's classes.jar is an empty zip)
      if [ -f "$j" ]; then unzip -qo "$j" -d "$dest" || [ $? -eq 1 ]; fi
    done
    [ "$scope" = main ] || continue
    n_libs=$((n_libs + 1))
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt 1 (Debian's, Android 10) rejects the <id name=".."/> shorthand that newer AARs use
      grep -rlE '<id name=' "$d/res" | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' || true
      # nor a format on a framework attr inside a styleable, nor an @id/ that no file declares with @+id/
      grep -rlE '<attr format="[^"]*" name="android:' "$d/res" | xargs -r sed -i -E 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' || true
      find "$d/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
      res_args+=(-S "$d/res")
    fi
    if [ -d "$d/assets" ]; then asset_args+=(-A "$d/assets"); fi
    # an R class only for a library that uses one: an AAR whose R.txt is empty refers to no resource
    if [ -f "$d/R.txt" ] && [ ! -s "$d/R.txt" ]; then continue; fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ]; then pkgs+=("$p"); fi
  done < <(find "$out/aar/$scope" -name '*.aar' | sort
           if [ "$scope" = main ] && [ ${#more[@]} -gt 0 ]; then printf '%s\n' "${more[@]}"; fi)
done
for dest in "$out/classes" "$out/test-classes"; do
  rm -f "$dest"/META-INF/MANIFEST.MF "$dest"/META-INF/*.SF "$dest"/META-INF/*.RSA "$dest"/META-INF/*.DSA "$dest"/module-info.class
done
touch "$out/classes/.aar-classes"

# framework-res.apk is Android 10 (API 29); newer AARs use newer framework attrs (androidx.core >= 1.7:
# android:lStar), which aapt cannot resolve. Build a small extra "android" package with every public attr of
# android-all that API 29 lacks, at its real id (from android.R$attr in android-all), and -I it as well.
compat=$andr/android-compat.apk
if [ ! -s "$compat" ]; then
  c=$andr/compat; rm -rf "$c"; mkdir -p "$c/res/values"
  aapt dump resources "$fw" 2>/dev/null \
    | sed -nE 's#.*spec resource 0x0101[0-9a-f]{4} android:attr/([A-Za-z0-9_]+): flags=0x40000000.*#\1#p' | sort -u > "$c/fw.txt"
  javap -constants -cp "$android_all" 'android.R$attr' \
    | sed -nE 's/.*static final int ([A-Za-z0-9_]+) = ([0-9]+);/\1 \2/p' | sort -u > "$c/all.txt"
  { echo '<resources>'
    join -v1 "$c/all.txt" "$c/fw.txt" | while read -r n id; do
      printf '<attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>' "$n"
      printf '<public type="attr" name="%s" id="0x%08x"/>\n' "$n" "$id"
    done
    echo '</resources>'; } > "$c/res/values/attrs.xml"
  echo '<manifest package="android"/>' > "$c/AndroidManifest.xml"
  aapt package -f -x -M "$c/AndroidManifest.xml" -S "$c/res" -F "$compat"
fi

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
app_res=(); [ -d "$base/src/main/res" ] && app_res=(-S "$base/src/main/res")
app_assets=(); [ -d "$base/src/main/assets" ] && app_assets=(-A "$base/src/main/assets")
extra=$( { [ ${#pkgs[@]} -gt 0 ] && printf '%s\n' "${pkgs[@]}"; [ -n "$own_pkgs" ] && tr ':' '\n' <<< "$own_pkgs"; } | grep -vxF "$app_pkg" | sort -u | paste -sd: || true)
extra_args=(); [ -n "$extra" ] && extra_args=(--extra-packages "$extra")
# One aapt run writes R.java (app + library packages) and resources.ap_ with the same ids.
# The app's res comes first: for a name defined twice, the first -S wins; --auto-add-overlay adds the rest.
rm -f "$andr/resources.ap_"
if ! aapt package -f -m --auto-add-overlay --no-crunch \
    -M "$base/src/main/AndroidManifest.xml" "${app_res[@]}" "${res_args[@]}" "${app_assets[@]}" "${asset_args[@]}" \
    -I "$fw" -I "$compat" -J "$gen" -F "$andr/resources.ap_" "${extra_args[@]}" > "$andr/aapt.log" 2>&1; then
  grep -v '^ResourceType W' "$andr/aapt.log" >&2; echo "android-res: aapt failed" >&2; exit 1
fi
grep -v '^ResourceType W' "$andr/aapt.log" || true   # drop the harmless warnings about the two android packages

{ echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$andr/resources.ap_"
  [ -d "$base/src/main/assets" ] && echo "android_merged_assets=$base/src/main/assets"
  echo "android_custom_package=$app_pkg"; } > "$out/test-classes/com/android/tools/test_config.properties"
echo "$stamp" > "$andr/stamp"
echo "android-res: $n_libs libraries, $(find "$gen" -name R.java | wc -l) R.java"
