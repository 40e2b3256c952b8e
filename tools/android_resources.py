#!/usr/bin/env python3
"""Android part of the Maven build, run at generate-sources: android_resources.py <basedir> <target>.

1. Each .aar that maven-dependency-plugin copied to target/aars: its classes.jar and libs/*.jar are unpacked
   into target/aar-classes (with META-INF/*.kotlin_module) and copied into target/classes, the compile
   classpath of kotlinc and javac; its res/ is made readable for Debian's aapt2 (Android 10): folders
   qualified -v30 and up are left out, material's <macro> entries are inlined, android:lStar is dropped.
2. aapt2 compiles the libraries' and the app's resources and links them once against framework-res.apk
   into target/aapt/resources.ap_, with the symbol table R.txt.
3. R.java for every R package that the app's code imports (all symbols) and for every library (the
   symbols of its own R.txt), written from that table into target/generated-sources/r.
   androidx.core reads R.styleable.ColorStateListItem_android_lStar on SDK 31 and up: the attribute id is
   put back into that styleable here.
4. Robolectric's com/android/tools/test_config.properties.
"""
import glob
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

base, target = sys.argv[1], sys.argv[2]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(base, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(base, 'src/main/res')
APP_PACKAGE = 'de.talnolor.android'
L_STAR = 0x01010647  # android.R.attr.lStar (API 31)
aapt = os.path.join(target, 'aapt')
os.makedirs(aapt, exist_ok=True)


def run(*cmd):
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode:
        sys.exit('%s\n%s%s' % (' '.join(cmd[:3]), p.stdout, p.stderr))


# 1. the libraries
def too_new(folder):
    m = re.search(r'-v(\d+)(-|$)', folder)
    return m is not None and int(m.group(1)) >= 30


def fix_values(files):
    """Inlines <macro> values and drops android:lStar in one library's xml files."""
    macros = {}
    for text in files.values():
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value.strip()
    for path, text in files.items():
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        for _ in range(5):
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
        text = re.sub(r'\s*<attr name="android:lStar"[^>]*/>', '', text)
        files[path] = text


libraries = []  # (package, compiled zip or None, R.txt path or None)
classes = os.path.join(target, 'aar-classes')
for aar in sorted(glob.glob(os.path.join(target, 'aars', '**', '*.aar'), recursive=True)):
    key = os.path.relpath(aar, os.path.join(target, 'aars')).replace(os.sep, '_')[:-4]
    out = os.path.join(aapt, 'lib', key)
    done = os.path.join(out, '.done')
    with zipfile.ZipFile(aar) as z:
        package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        if not os.path.exists(done):
            shutil.rmtree(out, ignore_errors=True)
            os.makedirs(out)
            for name in z.namelist():
                if name == 'classes.jar' or re.fullmatch(r'libs/[^/]+\.jar', name):
                    with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                        for entry in jar.namelist():
                            if entry.endswith('.class') or re.fullmatch(r'META-INF/[^/]+\.kotlin_module', entry):
                                jar.extract(entry, classes)
            xml = {}
            for name in z.namelist():
                parts = name.split('/')
                if name.endswith('/') or parts[0] != 'res' or len(parts) != 3 or too_new(parts[1]):
                    continue
                path = os.path.join(out, name)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                if name.endswith('.xml'):
                    xml[path] = z.read(name).decode('utf-8')
                else:
                    with open(path, 'wb') as f:
                        f.write(z.read(name))
            fix_values(xml)
            for path, text in xml.items():
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(text)
            if 'R.txt' in z.namelist():
                z.extract('R.txt', out)
            if os.path.isdir(os.path.join(out, 'res')):
                run('aapt2', 'compile', '--dir', os.path.join(out, 'res'), '-o', os.path.join(out, 'res.zip'))
            open(done, 'w').close()
    compiled = os.path.join(out, 'res.zip')
    symbols = os.path.join(out, 'R.txt')
    libraries.append((package, compiled if os.path.exists(compiled) else None,
                      symbols if os.path.exists(symbols) else None))

stamp = os.path.join(target, 'classes', '.aar-classes')
if not os.path.exists(stamp) and os.path.isdir(classes):
    shutil.copytree(classes, os.path.join(target, 'classes'), dirs_exist_ok=True)
    open(stamp, 'w').close()

# 2. aapt2: the app's resources over the libraries'
overlays = [lib[1] for lib in libraries if lib[1]]
if os.path.isdir(APP_RES):
    app_zip = os.path.join(aapt, 'app.zip')
    if os.path.exists(app_zip):
        os.remove(app_zip)
    run('aapt2', 'compile', '--dir', APP_RES, '-o', app_zip)
    overlays.append(app_zip)
apk = os.path.join(aapt, 'resources.ap_')
table = os.path.join(aapt, 'R.txt')
cmd = ['aapt2', 'link', '-I', FRAMEWORK, '--manifest', MANIFEST, '-o', apk, '--auto-add-overlay',
       '--output-text-symbols', table]
for z in overlays:
    cmd += ['-R', z]
if os.path.isdir(os.path.join(base, 'src/main/assets')):
    cmd += ['-A', os.path.join(base, 'src/main/assets')]
run(*cmd)


# 3. R.java
def read_symbols(path):
    """[(type, name, value)] of an R.txt; value is a str (int or array literal)."""
    out = []
    with open(path) as f:
        for line in f:
            m = re.match(r'int(\[\])? (\w+) (\w+) (.*)$', line.strip())
            if m:
                out.append((m.group(2), m.group(3), m.group(4).strip()))
    return out


symbols = read_symbols(table)
value = {(t, n): v for t, n, v in symbols}
ids = value.get(('styleable', 'ColorStateListItem'))
if ids is not None:  # put android:lStar back, in attribute id order, and renumber the indices
    attrs = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', ids)]
    names = {int(v): n[len('ColorStateListItem_'):] for (t, n), v in value.items()
             if t == 'styleable' and n.startswith('ColorStateListItem_')}
    order = [names[i] for i in range(len(attrs))]
    pairs = sorted(zip(attrs, order)) + [(L_STAR, 'android_lStar')]
    pairs.sort()
    value[('styleable', 'ColorStateListItem')] = '{ %s }' % ', '.join('0x%08x' % a for a, _ in pairs)
    for i, (_, n) in enumerate(pairs):
        value[('styleable', 'ColorStateListItem_' + n)] = str(i)
    symbols = [s for s in symbols if not (s[0] == 'styleable' and s[1].startswith('ColorStateListItem'))]
    symbols += [('styleable', 'ColorStateListItem', None)] + \
               [('styleable', 'ColorStateListItem_' + n, None) for _, n in pairs]


def write_r(package, entries):
    types = {}
    for t, n, _ in entries:
        if (t, n) in value:
            types.setdefault(t, {})[n] = value[(t, n)]
    lines = ['/* Written by tools/android_resources.py from aapt2\'s symbol table. */',
             'package %s;' % package, '', 'public final class R {']
    for t in sorted(types):
        lines.append('  public static final class %s {' % t)
        for n, v in types[t].items():
            kind = 'int[]' if v.startswith('{') else 'int'
            lines.append('    public static final %s %s = %s;' % (kind, n, v))
        lines.append('  }')
    lines.append('}')
    path = os.path.join(target, 'generated-sources', 'r', *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('\n'.join(lines) + '\n')


def app_packages():
    """APP_PACKAGE and each package whose R the app's sources import or use unqualified."""
    found = {APP_PACKAGE}
    use = re.compile(r'(^|[^.\w])R\.(id|string|layout|drawable|style|styleable|attr|color|dimen|plurals|array|'
                     r'menu|raw|integer|bool|xml|anim|animator|font|mipmap|interpolator|transition)\b', re.M)
    for root, _, files in os.walk(os.path.join(base, 'src/main/java')):
        for name in files:
            if not name.endswith(('.java', '.kt')):
                continue
            with open(os.path.join(root, name), encoding='utf-8', errors='replace') as f:
                text = f.read()
            imported = re.findall(r'^import ([\w.]+)\.R;?\s*$', text, re.M)
            found.update(imported)
            found.update(re.findall(r'(?<![\w.])((?:de|ellazo|haf)(?:\.[a-z]\w*)*)\.R\.[a-z]+\.\w', text))
            if not imported and use.search(text):
                m = re.search(r'^package ([\w.]+)', text, re.M)
                if m:
                    found.add(m.group(1))
    return found


shutil.rmtree(os.path.join(target, 'generated-sources', 'r'), ignore_errors=True)
library_packages = {}
for package, _, path in libraries:
    if path:
        library_packages.setdefault(package, []).extend(read_symbols(path))
for package in sorted(app_packages() - set(library_packages)):
    write_r(package, symbols)
for package, entries in library_packages.items():
    write_r(package, entries)

# 4. Robolectric reads the resource apk and the manifest through this file
config = os.path.join(target, 'generated-test-resources', 'robolectric', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
            % (MANIFEST, apk, APP_PACKAGE))
    assets = os.path.join(base, 'src/main/assets')
    if os.path.isdir(assets):
        f.write('android_merged_assets=%s\n' % assets)
